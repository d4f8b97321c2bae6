/*
 * Declares no methods; implementing it adds no behavior of its own.
 */
package valritia.yk.sprite;

public interface ReleaseListener {
}
