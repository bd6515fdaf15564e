/*
 * Converts between Kotlin KClass and Java Class objects by casting to the class-based container
 * that holds the Java class, and maps primitive Java classes to their boxed counterparts.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * The cast is unchecked, so a KClass that is not class-based fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.java: Class<T>
  get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns the boxed Java class for a primitive class, or the class itself otherwise.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
  val thisJClass = (this as ClassBasedDeclarationContainer).jClass
  if (!thisJClass.isPrimitive) {
    return thisJClass as Class<T>
  }
  // Matches on the primitive's Java name: for example, an Int KClass whose jClass is int yields
  // java.lang.Integer, and an unlisted name falls back to the primitive class itself.
  return when (thisJClass.name) {
    "double" -> java.lang.Double::class.java
    "int" -> java.lang.Integer::class.java
    "byte" -> java.lang.Byte::class.java
    "char" -> java.lang.Character::class.java
    "long" -> java.lang.Long::class.java
    "void" -> java.lang.Void::class.java
    "boolean" -> java.lang.Boolean::class.java
    "float" -> java.lang.Float::class.java
    "short" -> java.lang.Short::class.java
    else -> thisJClass
  } as Class<T>
}

/**
 * Looks up or creates the KClass wrapper through Kotlin's reflection factory.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlin: KClass<T>
  get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
