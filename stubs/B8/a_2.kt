// Stand-in for the listener type that BasePlayer.setListener takes (shipped obfuscated, not served).
package B8

interface a_2
