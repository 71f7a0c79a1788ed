// Stand-in for skin.support.widget (not served by any registry): a view that refreshes its colours and drawables when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
