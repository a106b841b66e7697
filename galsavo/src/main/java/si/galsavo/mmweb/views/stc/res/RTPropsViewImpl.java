/*
 * Window that holds the resource-property table. The constructor sets up an empty light blue
 * vertical panel. addResTypePropsTable then wires a table view, its presenter and an insert button
 * into that panel. showRTPropInsertFormView passes a property to the view shower, which opens its
 * form on the same presenter bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class RTPropsViewImpl extends BaseViewWindowImpl implements RTPropsView{
	
	private EventBus presenterEventBus;
	private ProxyViewData proxy;	
	private VerticalLayout propsLayout;
	
	public RTPropsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		
		// This has to run in the constructor, because addResTypePropsTable adds to propsLayout and
		// initView is what creates it.
		initView();
	}

	@Override
	public void setViewCaption(String caption){
		setCaption(caption);
	}
	
	private void initView() {
		propsLayout = new VerticalLayout();
		propsLayout.setMargin(true);
		propsLayout.setSpacing(true);
		StyleGenerator.getInstance().addStyle(propsLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(propsLayout);
	}
	
	@Override
	public RTPropsTablePresenter addResTypePropsTable(ProxyData proxyData){
		EventBus localEventBus = new EventBus();
		RTPropsTableViewImpl tableView = new RTPropsTableViewImpl(localEventBus, proxy);
		// null is passed as the resource type id, and it is the value the count and page queries
		// of RTPropsTablePresenter then receive.
		RTPropsTablePresenter tablePresenter = new RTPropsTablePresenter(presenterEventBus, localEventBus, proxyData, tableView, null);
		// The button uses the window's presenter bus, so its click goes to the presenter
		// subscribed there, not to the table's local bus.
		InsertButton addButton = new InsertButton(presenterEventBus, proxy.getTranslation("STC_ADD_NEW_RTPROP"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		propsLayout.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void showRTPropInsertFormView(ScRTProp rtProp) {
		proxy.getViewShower().showRTPropFormView(presenterEventBus, rtProp);
	}	
}
