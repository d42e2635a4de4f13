// Stand-in for Minecraft's ITextComponent.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent extends ITextProperties {

    // getStyle
    Style func_150256_b();

    // getContents: this component's own text, without siblings
    String func_150261_e();

    // getSiblings
    List<ITextComponent> func_150253_a();

    // plainCopy: this component without siblings, with an empty style
    IFormattableTextComponent func_230531_f_();

    // copy: this component with its style and copies of its siblings
    default IFormattableTextComponent func_230532_e_() {
        IFormattableTextComponent copy = func_230531_f_();
        copy.func_230530_a_(func_150256_b());
        for (ITextComponent sibling : func_150253_a())
            copy.func_230529_a_(sibling.func_230532_e_());
        return copy;
    }

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : func_150253_a())
            sb.append(sibling.getString());
        return sb.toString();
    }
}
