/*
 * Member-less marker annotation for parameters, methods and fields; without @Retention it gets the
 * default class retention, so runtime reflection never sees it.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface TargetScope {
}
