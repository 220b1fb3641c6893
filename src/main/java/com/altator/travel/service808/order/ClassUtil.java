/*
 * Collects the classes of a package by asking a class loader for the package's resource URLs and
 * handling each URL by its protocol. A file URL is walked as a directory tree, and a jar URL is
 * scanned entry by entry, with names filtered by the package prefix. Both public methods load each
 * class name through addLoaded, which runs Class.forName, so each class is initialized as it is
 * added. getClassList uses the thread context class loader and can stay within the package itself,
 * while getClassListByAnnotation uses the system class loader, always takes subpackages and keeps
 * only classes that bear the given annotation. Failures are printed rather than thrown, so the
 * caller gets whatever was found.
 */
package com.altator.travel.service808.order;

import java.io.File;
import java.io.FileFilter;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtil {
    /**
     * Example: "com.a.b" becomes the resource path "com/a/b". With childPackage false, only
     * classes whose package is exactly com.a.b are kept.
     */
    public static List<Class<?>> getClassList(String packageName, boolean childPackage) {
        List<Class<?>> myClassName = new ArrayList<Class<?>>();
        try {

            System.out.println(packageName.replaceAll("\\.", "/"));
            // A package may exist under several roots, such as a directory and a jar, and each URL
            // is scanned, so a class found in two roots is added twice.
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(packageName.replaceAll("\\.", "/"));
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url != null) {
                    String protocol = url.getProtocol();
                    if (protocol.equals("file")) {
                        // The URL is decoded to a file path, so spaces and non-ASCII characters in it
                        // are kept.
                        String packagePath = new File(url.toURI()).getPath();


                        // packagePath is a directory path while packageName stays dotted; both
                        // grow together on each recursion.
                        addClass(myClassName, packagePath, packageName, childPackage);
                    } else if (protocol.equals("jar")) {
                        JarFile jarFile = null;
                        // The jar is read through the URL connection, and all of its entries are
                        // listed, not only those of the package.
                        jarFile = ((JarURLConnection) url.openConnection()).getJarFile();


                        Enumeration<JarEntry> jarEntries = jarFile.entries();
                        while (jarEntries.hasMoreElements()) {

                            JarEntry jarEntry = jarEntries.nextElement();
                            String jarEntryName = jarEntry.getName();
                            // Only entries under packageName count, so other packages' classes and
                            // root entries such as a module descriptor are neither loaded nor returned.
                            if (jarEntryName.endsWith(".class") && jarEntryName.startsWith(packageName.replaceAll("\\.", "/") + "/")) {
                                // Example: "com/a/b/C$D.class" becomes "com.a.b.C$D", so nested
                                // classes are loaded along with top-level ones.
                                String className = jarEntryName.substring(0, jarEntryName.lastIndexOf(".")).replaceAll("/", ".");
                                // The part before the last dot is the entry's package, which is
                                // compared with packageName to keep direct members only.
                                String childPackageName = className.substring(0, className.lastIndexOf("."));
                                // With childPackage true every class under packageName is loaded,
                                // subpackages included.
                                if (childPackage) {
                                    addLoaded(myClassName, className, null);
                                } else {
                                    if (childPackageName.equals(packageName)) {
                                        addLoaded(myClassName, className, null);
                                    }
                                }
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and the list so far is returned; a class that cannot be loaded
            // is left out by addLoaded and does not end the scan.
            e.printStackTrace();
        }

        return myClassName;
    }

    public static List<Class<?>> getClassListByAnnotation(String packageName, Class<? extends Annotation> anno) {
        List<Class<?>> myClassName = new ArrayList<Class<?>>();
        try {

            System.out.println(packageName.replaceAll("\\.", "/"));
            // This uses the system class loader, unlike getClassList's context class loader, so
            // the two methods can see different resources.
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(packageName.replaceAll("\\.", "/"));
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                System.out.println(url.getPath());
                System.out.println(url.getProtocol());
                if (url != null) {

                    String protocol = url.getProtocol();
                    if (protocol.equals("file")) {
                        String packagePath = new File(url.toURI()).getPath();
                        // In directory mode subpackages are always searched, which matches the
                        // prefix test used for jars.
                        addClassByAnnotation(myClassName, packagePath, packageName, anno);
                    } else if (protocol.equals("jar")) {
                        JarFile jarFile = null;
                        jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                        Enumeration<JarEntry> jarEntries = jarFile.entries();
                        while (jarEntries.hasMoreElements()) {
                            JarEntry jarEntry = jarEntries.nextElement();
                            String jarEntryName = jarEntry.getName();
                            // In jar mode only the classes under packageName are loaded and checked.
                            if (jarEntryName.endsWith(".class") && jarEntryName.startsWith(packageName.replaceAll("\\.", "/") + "/")) {
                                String className = jarEntryName.substring(0, jarEntryName.lastIndexOf(".")).replaceAll("/", ".");
                                // The annotation is checked only after loading, so every class
                                // under the prefix is initialized whether or not it is kept.
                                addLoaded(myClassName, className, anno);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myClassName;
    }

    private static void addClass(List<Class<?>> myClassName, String packagePath, String packageName, boolean childPackage) {

        try {
            // listFiles gives null when the path is not a readable directory, and then nothing is
            // added.
            File[] files = getClassFiles(packagePath);
            if(files!=null) {
                for (File f : files) {
                    String fName = f.getName();

                    if (f.isFile()) {
                        String classSimpleName = getClassName(packageName, fName);
                        addLoaded(myClassName, classSimpleName, null);
                    } else {
                        // Directories are descended only when childPackage is set; otherwise only
                        // the .class files directly in packagePath are used.
                        if (childPackage) {
                            String subPackagePath = getSubPackagePath(packagePath, fName);
                            String subPackageName = getSubPackageName(packageName, fName);
                            addClass(myClassName, subPackagePath, subPackageName, childPackage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the class when anno is null or the class carries it. A class that cannot be loaded is
     * printed and left out, so that the scan goes on with the others.
     */
    private static void addLoaded(List<Class<?>> myClassName, String className, Class<? extends Annotation> anno) {
        try {
            // Class.forName loads through ClassUtil's own class loader and runs the class's static
            // initializers.
            Class<?> clazz = Class.forName(className);
            if (anno == null || clazz.isAnnotationPresent(anno)) {
                myClassName.add(clazz);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            e.printStackTrace();
        }
    }

    private static File[] getClassFiles(String path) {

        return new File(path).listFiles(new FileFilter() {
            public boolean accept(File file) {
                // Directories pass the filter too, so callers can recurse into them; files not
                // ending in .class are dropped.
                return (file.isFile() && file.getName().endsWith(".class")) || file.isDirectory();

            }
        });

    }

    private static String getClassName(String packageName, String fileName) {
        // Example: "Order.class" in package "a.b" gives "a.b.Order"; with an empty package it
        // stays "Order".
        String className = fileName.substring(0, fileName.lastIndexOf("."));
        if (!packageName.isEmpty()) {
            className = packageName + "." + className;
        }
        return className;

    }

    private static String getSubPackagePath(String packagePath, String packagePath2) {
        if (!packagePath.isEmpty()) {
            // Paths are joined with "/" and package names with "."; an empty base returns the
            // child name alone.
            packagePath = packagePath + "/" + packagePath2;
        } else {
            packagePath = packagePath2;
        }
        return packagePath;
    }

    private static String getSubPackageName(String packageName, String packageName2) {
        if (!packageName.isEmpty()) {
            packageName = packageName + "." + packageName2;
        } else {
            packageName = packageName2;
        }
        return packageName;
    }


    /**
     * Mirrors addClass, but always recurses into subdirectories and passes anno along, so only
     * annotated classes are added.
     */
    private static void addClassByAnnotation(List<Class<?>> myClassName, String packagePath, String packageName, Class<? extends Annotation> anno) {

        try {
            File[] files = getClassFiles(packagePath);
            if(files!=null){
                for (File f : files) {
                    String fName = f.getName();
                    if (f.isFile()) {
                        String classSimpleName = getClassName(packageName, fName);
                        addLoaded(myClassName, classSimpleName, anno);
                    } else {
                        String subPackagePath = getSubPackagePath(packagePath, fName);
                        String subPackageName = getSubPackageName(packageName, fName);
                        addClassByAnnotation(myClassName, subPackagePath, subPackageName, anno);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
