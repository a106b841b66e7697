/*
 * Adds a cell style hook to the lazy results table.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface WebPageTemplateTableView extends LazyView<VWebPageTemplate> {

	public void addCellStyleGenerator();
	
}
