/*
 * Vaadin window holding the liveaboard form: start and end date fields, a comment field, and
 * cancel, delete and confirm buttons. init builds the field group bound to the given bean and lays
 * everything out. setDateFromFieldInputRequired and setDeleteLiveaboardButtonVisible read fields
 * that init creates, so they only work after it. Messages go through the proxy's window manager,
 * and warnings and errors also receive the presenter event bus.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class LiveaboardFormViewImpl extends BaseViewWindowImpl implements LiveaboardFormView {

	private BeanFieldGroup<Liveaboard> liveaboardForm;
	private FieldCreator<Liveaboard> liveaboardFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public LiveaboardFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(Liveaboard liveaboard, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(liveaboard, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Liveaboard liveaboard, Map<String, ListDataSource<?>> dataSourceMap) {
		// FieldCreator is given this field group and the bean and builds each component by
		// property id from them; the same group later serves getField("dateFrom").
		liveaboardForm = getProxy().getWebUtilityManager().createFormForBean(Liveaboard.class, liveaboard);
		liveaboardFieldCreator = new FieldCreator<>(Liveaboard.class, liveaboardForm, dataSourceMap,
				getPresenterEventBus(), liveaboard, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by two rows: the dates sit side by side in row 0, and the comment spans both
		// columns of row 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component dateFromField = liveaboardFieldCreator.createComponentByPropertyID("dateFrom"); 
		Component dateToField = liveaboardFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = liveaboardFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(70, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		row++;
		// The four-argument form spans from column 0 to column 1 within the same row.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		// The buttons receive the presenter event bus, and LiveaboardFormPresenter has handlers
		// for the cancel, delete and confirm click events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here; for an insert the presenter hides it instead.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(liveaboardForm.getField("dateFrom"));
	}
	
	@Override
	public void setDeleteLiveaboardButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
