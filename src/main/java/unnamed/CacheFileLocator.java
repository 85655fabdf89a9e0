/*
 * Maps a URL to a file inside one cache directory, using the name generator to turn the URL into a
 * file name; the disk usage object is only held alongside for callers.
 */
package unnamed;

import com.taobao.dd.taobaoavsdk.cache.library.file.DiskUsage;
import com.taobao.dd.taobaoavsdk.cache.library.file.FileNameGenerator;

import java.io.File;

public class CacheFileLocator {
  public final File cacheDir;
  public final FileNameGenerator nameGenerator;
  public final DiskUsage diskUsage;

  public CacheFileLocator(File cacheDir, FileNameGenerator nameGenerator, DiskUsage diskUsage) {
    this.nameGenerator = nameGenerator;
    this.cacheDir = cacheDir;
    this.diskUsage = diskUsage;
  }

  /**
   * Only builds the path; nothing on disk is created, read or checked here.
   */
  public File getCacheFile(String url) {
    String generate = nameGenerator.generate(url);
    return new File(cacheDir, generate);
  }
}
