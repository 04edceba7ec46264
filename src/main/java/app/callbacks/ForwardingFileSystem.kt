/*
 * Wraps another okio FileSystem and passes most calls straight through. sink and list add their
 * own steps, and metadataOrNull returns a field-by-field copy when the entry is a symlink. Because
 * the class is open, a subclass can override single calls while inheriting the rest. toString
 * reports the concrete subclass name along with the delegate.
 */
package app.callbacks

import okio.FileSystem
import okio.Path
import okio.Sink
import okio.FileMetadata

/**
 * This [FileSystem] implementation delegates operations to another [FileSystem] instance,
 * creating missing parent directories before opening a sink and returning directory listings sorted.
 */
open class ForwardingFileSystem(
  private val delegate: FileSystem
) : FileSystem() {

  override fun canonicalize(path: Path) = delegate.canonicalize(path)

  override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

  override fun createDirectory(dir: Path, mustCreate: Boolean) {
    delegate.createDirectory(dir, mustCreate)
  }

  override fun delete(path: Path, mustExist: Boolean) = delegate.delete(path, mustExist)

  override fun createSymlink(source: Path, target: Path) = delegate.createSymlink(source, target)

  /**
   * The listing is copied into a mutable list and sorted by Path's natural order; listOrNull
   * returns the delegate's order unchanged.
   */
  override fun list(dir: Path) = delegate.list(dir)
    .toMutableList()
    .apply {
      sort()
    }

  override fun listOrNull(dir: Path) = delegate.listOrNull(dir)

  override fun metadataOrNull(path: Path): FileMetadata? {
    val delegateMetadata = delegate.metadataOrNull(path) ?: return null
    val symlinkTarget = delegateMetadata.symlinkTarget

    // A symlink gets a new FileMetadata carrying the same values; any other entry returns the
    // delegate's object as is.
    if (symlinkTarget != null) {
      return FileMetadata(
        isRegularFile = delegateMetadata.isRegularFile,
        isDirectory = delegateMetadata.isDirectory,
        symlinkTarget = symlinkTarget,
        size = delegateMetadata.size,
        createdAtMillis = delegateMetadata.createdAtMillis,
        lastModifiedAtMillis = delegateMetadata.lastModifiedAtMillis,
        lastAccessedAtMillis = delegateMetadata.lastAccessedAtMillis,
        extras = delegateMetadata.extras
      )
    }
    return delegateMetadata
  }

  override fun openReadOnly(file: Path) = delegate.openReadOnly(file)

  override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean) =
    delegate.openReadWrite(file, mustCreate, mustExist)

  override fun source(file: Path) = delegate.source(file)

  override fun sink(file: Path, mustCreate: Boolean): Sink {
    var upperDir = file.parent
    if (upperDir != null) {
      val levels = ArrayDeque<Path>()
      // The loop climbs from the parent until it finds an ancestor that exists, or reaches the
      // root. addFirst keeps the outermost missing directory first, so each parent is created
      // before its child. For a/b/c/d.txt where only a exists, levels is [a/b, a/b/c].
      while (upperDir != null && !exists(upperDir)) {
        levels.addFirst(upperDir)
        upperDir = upperDir.parent
      }
      for (i in levels) {
        // The existence check goes through this class's overridable exists, but creation goes
        // straight to the delegate; mustCreate takes its default.
        delegate.createDirectory(i)
      }
    }
    return delegate.sink(file, mustCreate)
  }

  override fun appendingSink(file: Path, mustExist: Boolean) = delegate.appendingSink(
      file, mustExist)

  /**
   * Returns a human-readable string that describes this file system.
   */
  protected fun describe() = "${this::class.simpleName}($delegate)"

  override fun toString() = describe()
}
