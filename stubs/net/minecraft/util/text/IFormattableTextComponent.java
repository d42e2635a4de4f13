// Stand-in for Minecraft's IFormattableTextComponent.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {

    // setStyle
    IFormattableTextComponent func_230530_a_(Style style);

    // append(ITextComponent)
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    // append(String)
    default IFormattableTextComponent func_240702_b_(String text) {
        return func_230529_a_(new StringTextComponent(text));
    }
}
