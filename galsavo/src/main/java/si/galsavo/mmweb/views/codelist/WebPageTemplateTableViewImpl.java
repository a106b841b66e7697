/*
 * Lazy table view for web page template rows. It adds only the installation of a template-specific
 * cell style generator on the underlying table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WebPageTemplateCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WebPageTemplateTableViewImpl extends LazyViewImpl<VWebPageTemplate> implements WebPageTemplateTableView {
	
	public WebPageTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WebPageTemplateCellStyleGenerator());
	}

}
