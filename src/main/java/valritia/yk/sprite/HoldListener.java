/*
 * Declares no methods, so implementing it adds no behavior by itself.
 */
package valritia.yk.sprite;

public interface HoldListener {
}
