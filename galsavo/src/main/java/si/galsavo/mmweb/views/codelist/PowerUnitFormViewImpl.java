/*
 * Vaadin window that shows the NnenotaMoci edit form. init binds the entity into a BeanFieldGroup
 * and creates field components from it through FieldCreator. It then lays them out in a bordered
 * grid and adds cancel, delete and confirm buttons on the presenter's bus. The setters for
 * required and enabled state look up fields and buttons made in init, so they work only after init
 * has run.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PowerUnitFormViewImpl extends BaseViewWindowImpl implements PowerUnitFormView {

	/**
	 * Bound to the entity passed to init and created there; it is null before init.
	 */
	private BeanFieldGroup<NnenotaMoci> nnenotaMociForm;
	private FieldCreator<NnenotaMoci> nnenotaMociFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;

	public PowerUnitFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnenotaMoci nnenotaMoci, Map<String, ListDataSource<?>> dataSourceMap) {

		initFormsAndFieldCreators(nnenotaMoci, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnenotaMoci nnenotaMoci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator is given the same form and entity, so the components it creates edit
		// the bound bean.
		nnenotaMociForm = getProxy().getWebUtilityManager().createFormForBean(NnenotaMoci.class, nnenotaMoci);
		nnenotaMociFieldCreator = new FieldCreator<>(NnenotaMoci.class, nnenotaMociForm, dataSourceMap, getPresenterEventBus(),
				nnenotaMoci, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A grid of two columns and two rows: sifra sits in column 0 of row 0, while opis and
		// interniOpis share row 1 in columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		int row = 0;

		Component sifraField = nnenotaMociFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnenotaMociFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnenotaMociFieldCreator.createComponentByPropertyID("interniOpis");

		contentGrid.addComponent(sifraField, 0, row);
		row++;

		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);

		// Buttons appear in the order given: cancel, delete, confirm. They are built with the
		// presenter event bus, whose cancel, delete and confirm click events the form presenter
		// subscribes to.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);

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
		// Shown as a Vaadin tray notification on the page rather than inside this window, which
		// the presenter closes right after.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		// getField returns the field bound to property sifra. This needs init to have created the
		// form first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnenotaMociForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnenotaMociForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nnenotaMociForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Needs commonButtonsLayout from initLayout. The DELETE type selects that single button.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
}
