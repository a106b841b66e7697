/*
 * Builds the event subtype window: a light-blue vertical layout with an event type combo bound to
 * a throwaway ScEvSub, followed by a lazy table of subtypes that has an insert button in its
 * navigation bar. The combo only serves as a filter, and getEvType reads its value back for the
 * presenter. initView must run before addEvSubTypesTable because it creates the content layout
 * that the table joins.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class EvSubViewImpl extends BaseViewWindowImpl implements EvSubView {

	private VerticalLayout content;
	private Component evTypeCombo;
	private BeanFieldGroup<ScEvSub> form;
	
	public EvSubViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);	
	}
	
	@Override
	public void initView(Map<String, ListDataSource<?>> dataSourceMap) {
		this.setWidth(750, Sizeable.Unit.POINTS);
		// This bean exists only to back the filter combo; nothing here saves it.
		ScEvSub evSub = new ScEvSub();
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvSub.class, evSub);
		FieldCreator<ScEvSub> fieldCreator = new FieldCreator<>(ScEvSub.class, form, dataSourceMap, getPresenterEventBus(), evSub, getProxy().getFieldCreatorProxyData());
	
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		evTypeCombo = fieldCreator.createComponentByPropertyID("scEvType",true);
		
		content.addComponent(evTypeCombo);
		setContent(content);
	}

	@Override
	public EvSubTablePresenter addEvSubTypesTable(ProxyData proxyData) {
		// A fresh bus keeps the table view's internal events apart from the window's bus, while
		// the table presenter also receives the window's presenter bus.
		EventBus localEventBus = new EventBus();
		EvSubTableViewImpl tableView = new EvSubTableViewImpl(localEventBus, getProxy());
		// The null evTypeId means the table starts with no type ID until the combo value changes.
		EvSubTablePresenter tablePresenter = new EvSubTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, tableView, null);
		
		// Insert clicks go to the presenter bus, where EvSubPresenter.insertClicked opens a form
		// for a new subtype.
		InsertButton addButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_NEW_EVSUBTYPE"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);

		content.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showEvSubTypeInsertFormView(ScEvSub evSub) {
		getProxy().getViewShower().showEvSubTypeFormView(getPresenterEventBus(), evSub);
	}
	
	@Override
	public ScEvType getEvType(){
		// Reads the combo value through the form; the cast relies on the scEvType field holding an
		// ScEvType, and null means no selection.
		return (ScEvType) form.getField("scEvType").getValue();
	}

}
