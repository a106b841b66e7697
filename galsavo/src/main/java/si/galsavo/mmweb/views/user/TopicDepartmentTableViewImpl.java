/*
 * Lazy table view for topic-department rows; it only hands the presenter event bus and proxy to
 * LazyViewImpl, and every behaviour comes from that base class.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TopicDepartmentTableViewImpl extends LazyViewImpl<VTopicDepartment> implements TopicDepartmentTableView {

	public TopicDepartmentTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
