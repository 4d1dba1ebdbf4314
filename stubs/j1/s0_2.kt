// Stand-in for an obfuscated outside type that can't be had; nothing of it is used.
package j1

class s0_2
