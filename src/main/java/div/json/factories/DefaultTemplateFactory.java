/*
 * Single shared TemplateFactory instance whose class declares no methods of its own.
 */
package div.json.factories;

import com.yandex.div.json.TemplateParsingEnvironment;

public final class DefaultTemplateFactory implements TemplateParsingEnvironment.TemplateFactory {

    public static final DefaultTemplateFactory INSTANCE = new DefaultTemplateFactory();
}
