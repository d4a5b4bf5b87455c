/*
 * Supplies one shared JarStreamHandler for the jar protocol and null for all others, which leaves
 * those to the default handlers. addJar registers files in that handler's cache.
 */
package com.zenvotro.util.jar;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class JarStreamHandlerFactory implements URLStreamHandlerFactory {
private JarStreamHandler jarHandler;
public JarStreamHandlerFactory(){
	jarHandler = new JarStreamHandler();
}

public URLStreamHandler createURLStreamHandler(String protocol){
	if(protocol.equals("jar")){
		return jarHandler;
	}else{
		return null;
	}
}

public void addJar(JarFile jarFile){
	jarHandler.addJar(jarFile);
}

}
