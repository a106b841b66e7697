/*
 * Table view for VServiceTemplateDiscount rows that takes all its table behaviour from
 * LazyViewImpl. Its cell-style hook is called by the presenter's constructor and does nothing.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceTemplateDiscountTableViewImpl extends LazyViewImpl<VServiceTemplateDiscount> implements ServiceTemplateDiscountTableView{

	public ServiceTemplateDiscountTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
