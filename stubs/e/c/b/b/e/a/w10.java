// Stand-in for Google Mobile Ads (shrunk name): the mediation adapter factory (does nothing).
package e.c.b.b.e.a;

public class w10 {}
