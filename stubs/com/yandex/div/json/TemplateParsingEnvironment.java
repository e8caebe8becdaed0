// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.json;

public class TemplateParsingEnvironment {
    public interface TemplateFactory {
    }
}
