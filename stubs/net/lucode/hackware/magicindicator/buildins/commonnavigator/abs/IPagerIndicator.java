// Stand-in for MagicIndicator's IPagerIndicator (the line under the selected title), not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * This is empty here, while the library's indicator interface declares page-scroll and
 * position-data callbacks.
 */
public interface IPagerIndicator {
}
