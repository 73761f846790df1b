// Stand-in for androidx.hilt:hilt-work (not served by the registries here): the annotation alone. Nothing
// generates code from it; WFApplication's WorkerFactory creates the worker.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
