// Stand-in for Google Mobile Ads (shrunk name): the ad service client (does nothing).
package e.c.b.b.e.a;

public class hn {}
