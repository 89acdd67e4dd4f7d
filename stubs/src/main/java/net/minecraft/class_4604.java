// Stand-in for Minecraft 1.20.1's Frustum (intermediary class_4604): the camera's view volume; this stand-in has no
// camera, so it holds nothing.
package net.minecraft;

public class class_4604 {
}
