/*
 * Creates tags named by a class's simple name; NamedTag only stores that name in a public final
 * field.
 */
package app.fido.client;

public abstract class Tag {

    public static Tag forClass(Class<?> clsTag) {
        return new NamedTag(clsTag.getSimpleName());
    }

    public static class NamedTag extends Tag {
        public final String __name__;

        public NamedTag(final String name) {
            __name__ = name;
        }
    }

}
