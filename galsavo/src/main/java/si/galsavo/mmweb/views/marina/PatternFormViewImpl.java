/*
 * Builds the pattern edit window as a bean-bound form. init binds the Nnpattern to a field group
 * and creates one field per property through FieldCreator. It then lays the fields out in a
 * bordered grid and adds the shared confirm and cancel buttons. Nothing is built in the
 * constructor, so init must run before any required-field setter, because those setters look
 * fields up in the form by property id.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PatternFormViewImpl extends BaseViewWindowImpl implements PatternFormView {

	private BeanFieldGroup<Nnpattern> patternForm;
	private FieldCreator<Nnpattern> patternFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public PatternFormViewImpl(EventBus viewEventBus, ProxyViewData proxyViewData) {
		super(viewEventBus, proxyViewData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnpattern pattern, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(pattern, dataSourceMap);
		initLayout();

	}

	private void initFormsAndFieldCreators(Nnpattern pattern, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group and the creator share the pattern instance the presenter holds. The
		// creator also gets the data source map that supplies the type list.
		patternForm = getProxy().getWebUtilityManager().createFormForBean(Nnpattern.class, pattern);
		patternFieldCreator = new FieldCreator<>(Nnpattern.class, patternForm, dataSourceMap, getPresenterEventBus(), pattern,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid needs at least two columns and three rows for the placements below: type and
		// pattern first, then opis and interniOpis, then akt alone in the first column.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());

		Component typeField = patternFieldCreator.createComponentByPropertyID("type");
		Component patternField = patternFieldCreator.createComponentByPropertyID("pattern");
		Component opisField = patternFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = patternFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = patternFieldCreator.createComponentByPropertyID("akt");

		int row = 0;
		
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(patternField, 1, row);
		
		row++;
		
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		row++;

		contentGrid.addComponent(aktField, 0, row);

		// The buttons get the presenter event bus, which is where PatternFormPresenter's confirm
		// and cancel handlers listen.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		// Warnings go through the window manager with the presenter bus, unlike showNotification,
		// which uses a tray notification.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTypeFieldInputRequired() {
		// getField works only after init, because patternForm is created there.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(patternForm.getField("type"));
	}

	@Override
	public void setPatternFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(patternForm.getField("pattern"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(patternForm.getField("opis"));
	}

}
