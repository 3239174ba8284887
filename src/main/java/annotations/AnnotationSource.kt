package annotations

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

/**
 * An implementation of [SourceElement] that encapsulates an annotation.
 */
class AnnotationSource(
    /**
     * The captured runtime [Annotation].
     */
    val annotation: Annotation
) : SourceElement {

    /**
     * A runtime annotation has no source file, so the NO_SOURCE_FILE placeholder is returned.
     */
    override fun getContainingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }
}
