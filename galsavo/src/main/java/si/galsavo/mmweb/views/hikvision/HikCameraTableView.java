/*
 * Marks the lazy-loading view used for HikCamera rows and adds no members.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.views.search.LazyView;

public interface HikCameraTableView extends LazyView<HikCamera> {
}
