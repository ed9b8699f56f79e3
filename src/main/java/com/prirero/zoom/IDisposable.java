/*
 * Contract for types that expose a single dispose operation.
 */
package com.prirero.zoom;

public interface IDisposable {

    void dispose();
}
