/*
 * Lazy table view type for NcardCameraUser rows, adding no members.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.views.search.LazyView;

public interface CameraNcardUserTableView extends LazyView<NcardCameraUser> {

}
