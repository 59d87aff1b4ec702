package app.ads.adapter

import c.f.b.c.a.r_2

/**
 * Devolución de llamada de video que no hace nada.
 */
class NoOpVideoCallback : r_2.a() {
    /**
     * Empty body: the video event this override receives is ignored.
     */
    override fun a() {}
}
