/*
 * Provides the article result table for the mobile search screen, reusing the lazy table view for
 * VSArtikli and adding only a status-based cell style.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseArticleTableViewImplMobile extends LazyViewImplMobile<VSArtikli> implements WarehouseArticleTableView {

	public WarehouseArticleTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Installs ActiveStatusCellStyleGenerator on the inner custom table, so cell styles come from
	 * the generator rather than from this view.
	 */
	@Override
	public void addTableCellStyleGenerator() {
		this.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
