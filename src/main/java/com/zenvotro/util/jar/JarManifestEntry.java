/*
 * Attributes from one Name: section of a manifest; the name is fixed at construction and Java-Bean
 * starts false. The setters are protected, so JarLoader in the same package fills them in.
 */
package com.zenvotro.util.jar;

public class JarManifestEntry{
private boolean javaBean;
private String name;
private String digestAlgorithms;
private String shaDigest;
private String md5Digest;

public JarManifestEntry(String value){
	name = value;
	javaBean = false;
}
	
protected void setJavaBean(boolean value){
	javaBean = value;
}
protected void setDigestAlgorithms(String value){
	digestAlgorithms = value;
}
protected void setSHADigest(String value){
	shaDigest = value;
}
protected void setMD5Digest(String value){
	md5Digest = value;
}

public String getName(){
	return name;
}
public boolean isJavaBean(){
	return javaBean;
}
}
