// Stand-in for mezz.jei.api.JeiPlugin (not the real annotation): marks a JEI plugin class; kept at runtime so the runtime can find it.
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
