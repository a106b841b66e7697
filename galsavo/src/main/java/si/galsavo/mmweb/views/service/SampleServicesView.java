/*
 * Contract for the sample-services window: init receives the sample, and addServiceTable builds
 * and embeds a service table, returning its presenter so the caller can start searches.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SampleServicesView extends BaseView {
	
	void init(MVzorciPs sample, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	
	ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve storitveFilterData);
}
