/*
 * View contract adding a notification and quick options popup for import links.
 */
package si.galsavo.mmweb.views.importlinks;

import si.galsavo.mm.entities.VImportLinks;

public interface ImportLinksManagerView extends ImportLinksSearchView {

	@Override
	public void showNotification(String message);
	public void showImportLinksQuickOptionsView(VImportLinks importLinksSelected);

}
