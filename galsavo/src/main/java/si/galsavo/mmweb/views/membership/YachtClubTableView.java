/*
 * Lazy yacht club table view that can also install cell styling.
 */
package si.galsavo.mmweb.views.membership;

import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mmweb.views.search.LazyView;

public interface YachtClubTableView extends LazyView<VYachtClub> {

	void addCellStyleGenerator();
}
