/*
 * Shows an Nnsituation in a window as a bordered one-column grid of opis, interniOpis and akt
 * fields, placed above a CommonButtonsLayout built with the presenter event bus. init binds the
 * entity into a BeanFieldGroup and hands it to a FieldCreator, which builds each field by property
 * name. The required-field marking reads back from that same form.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SituationFormViewImpl extends BaseViewWindowImpl implements SituationFormView {

	private BeanFieldGroup<Nnsituation> situationForm;
	private FieldCreator<Nnsituation> situationFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public SituationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnsituation situation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(situation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnsituation situation, Map<String, ListDataSource<?>> dataSourceMap) {
		situationForm = getProxy().getWebUtilityManager().createFormForBean(Nnsituation.class, situation);
		// dataSourceMap may be null, as SituationFormPresenter passes it, and reaches the
		// FieldCreator unchanged.
		situationFieldCreator = new FieldCreator<>(Nnsituation.class, situationForm, dataSourceMap, getPresenterEventBus(),
				situation, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column by three rows; row advances once per field, so opis, interniOpis and akt fill
		// rows 0, 1 and 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		Component opisField = situationFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = situationFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = situationFieldCreator.createComponentByPropertyID("akt");

		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);
	
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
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
		// Notifications use Vaadin's tray notification directly, while warnings and errors go
		// through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		// Looks the field up in the bound form, so it only works after init has built opis.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(situationForm.getField("opis"));
	}
}
