/*
 * Builds the order search window in Vaadin by binding a form to the filter bean and creating one
 * row of filter fields by property ID. Below the fields it places search buttons wired to the
 * presenter event bus. On request it appends the order table together with its own presenter. The
 * by-ID setters all look fields up in the bound form, so they only work after init has created the
 * fields.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbOrderSearchViewImpl extends BaseViewWindowImpl implements FbOrderSearchView {
	
	/**
	 * Bound to the filter bean; the by-ID setters below find their fields here.
	 */
	private BeanFieldGroup<VFbOrder> fbOrderFilterDataForm;
	private FieldCreator<VFbOrder> fbOrderFilterDataFieldCreator;
	private FbOrderTableViewImpl fbOrderTableViewImpl;
	
	public FbOrderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator uses the data source map to fill combo boxes; its keys must match the
	 * property IDs created in initLayout.
	 */
	private void initFormsAndFieldCreators(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbOrderFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbOrder.class, fbOrderFilterData);
		fbOrderFilterDataFieldCreator = new FieldCreator<VFbOrder>(VFbOrder.class, fbOrderFilterDataForm, dataSourceMap, 
				getPresenterEventBus(), fbOrderFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Property IDs here must match the IDs the presenter uses for visibility and clearing,
		// otherwise getField returns no field for them.
		Component dateFromFilterField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		// Date fields get a fixed width in points; the other fields get their width from the
		// shared helper below.
		dateFromFilterField.setWidth(70, Sizeable.Unit.POINTS);
		Component dateToFilterField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(70, Sizeable.Unit.POINTS);	
		Component idStatusField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component idFbTableField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("idFbTable");
		Component orderNumberField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("orderNumber");	
		Component userCreatedField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("userCreated");	
		Component ownerField = fbOrderFilterDataFieldCreator.createComponentByPropertyID("owner");	

		getProxy().getWebUtilityManager().setWidthToComponents(100, idStatusField, idFbTableField, orderNumberField, userCreatedField,
				ownerField);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, idStatusField, idFbTableField, orderNumberField, 
				userCreatedField, ownerField);
		content.addComponent(firstRowFilterLayout);
		
		// Given the presenter event bus so that its search and clear clicks can reach the search
		// presenter's handlers.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FbOrderTablePresenter addFbOrderTable(ProxyData proxyData, VFbOrder fbOrderFilterData) {
		// The table gets a private bus for its own events, while its presenter also receives this
		// window's presenter bus; it is added after the buttons, so it sits below them.
		EventBus localEventBus = new EventBus();
		fbOrderTableViewImpl = new FbOrderTableViewImpl(localEventBus, getProxy());
		FbOrderTablePresenter tablePresenter = new FbOrderTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbOrderTableViewImpl, fbOrderFilterData);
		getLayout().addComponent(fbOrderTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public FbOrderTableViewImpl getFbOrderTableView() {
		return fbOrderTableViewImpl;
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Fails if the ID is not a field created in initLayout, because getField then has no field
		// to return.
		fbOrderFilterDataForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbOrderFilterDataForm.getField(id).setVisible(visible);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setDateFieldValueById(String id, LocalDateTime value) {
		((DateField) fbOrderFilterDataForm.getField(id)).setConvertedValue(value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicComboBox<Object>) fbOrderFilterDataForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) fbOrderFilterDataForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) fbOrderFilterDataForm.getField(id)).setConvertedValue(value);
	}
}
