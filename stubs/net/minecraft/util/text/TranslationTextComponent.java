// Stand-in for Minecraft's TranslationTextComponent: a key with arguments, resolved through LanguageMap.
package net.minecraft.util.text;

public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key) {
        this(key, new Object[0]);
    }

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    // The translated pattern with %s / %n$s replaced by the arguments' text.
    @Override
    public String func_150261_e() {
        String pattern = LanguageMap.func_74808_a().func_230503_a_(key);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char d = pattern.charAt(i + 1);
                if (d == '%') {
                    sb.append('%');
                    i++;
                    continue;
                }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j)))
                    j++;
                int index = next;
                if (j < pattern.length() && pattern.charAt(j) == '$' && j > i + 1) {
                    index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    j++;
                } else {
                    next++;
                }
                if (j < pattern.length() && pattern.charAt(j) == 's') {
                    sb.append(argText(index));
                    i = j;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private String argText(int index) {
        // An index outside the arguments gives an empty string here, where Minecraft's component
        // throws a format exception.
        if (index < 0 || index >= args.length)
            return "";
        Object arg = args[index];
        return arg instanceof ITextComponent ? ((ITextComponent) arg).getString() : String.valueOf(arg);
    }

    @Override
    public TranslationTextComponent func_230531_f_() {
        // The copy shares this argument array, while Minecraft's copy builds a new array holding
        // deep copies of component arguments.
        return new TranslationTextComponent(key, args);
    }
}
