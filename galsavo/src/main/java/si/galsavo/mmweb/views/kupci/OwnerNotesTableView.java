/*
 * Lazy owner-notes table view that can also install its cell style generator.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerNotesTableView extends LazyView<VKupcibelezke> {

    void addCellStyleGenerator();
}
