/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds resources by name: on the class path first, then under each search path, taken as a
 * class-path folder or as a URL.
 */
public class ResourceLoader {
  private static final List<String> searchPaths = new CopyOnWriteArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource's URL, or null when it is nowhere. */
  public static URL getResource(String name) {
    // This stub gives a URL; the library's getResource gives a Resource object.
    ClassLoader loader = ResourceLoader.class.getClassLoader();
    URL url = loader.getResource(name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      url = loader.getResource(searchPaths.get(i) + name);
      if (url == null) url = openable(searchPaths.get(i) + name);
    }
    return url;
  }

  private static URL openable(String location) {
    try (InputStream in = new URL(location).openStream()) {
      return new URL(location);
    } catch (IOException exc) {
      return null;
    }
  }
}
