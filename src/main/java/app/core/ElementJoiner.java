/*
 * Joins the string built so far with one more element, for use as a fold step when building a
 * context's text.
 */
package app.core;

public final class ElementJoiner extends LambdaBase implements Function2 {
    public static final ElementJoiner INSTANCE = new ElementJoiner();

    public ElementJoiner() {
        super(2);
    }

    @Override // app.core.Function2
    public Object invoke(Object obj, Object obj2) {
        CharSequence charSequence = (String) obj;
        Element element = (Element) obj2;
        int i = 1;
        // The first element is written alone. Later elements are preceded by ", ".
        if (charSequence.length() != 0) {
            i = 0;
        }
        if (i != 0) {
            return element.toString();
        }
        return charSequence + ", " + element;
    }
}
