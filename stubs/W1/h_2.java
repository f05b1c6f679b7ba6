// Stands in for the owner class (a removed Kotlin file facade) that minified function references name.
package W1;

public final class h_2 {
}
