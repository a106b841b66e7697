/*
 * Window contract the berth options presenter drives: one init call that builds the content from a
 * berth, then per-button visibility switches, a close, and calls that add or open related owner,
 * vessel owner and berth file views.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthClickOptionsView extends BaseView {

	/**
	 * Must be called before any visibility setter; the presenter passes null for the data source
	 * map.
	 */
	void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	
	void setEditBerthButtonVisible(boolean visible);
	void setCameraButtonVisible(boolean visible);
	void setDeleteBerthButtonVisible(boolean visible);
	void setPositionTuneButtonVisible(boolean visible);
	void setShowBerthInfoButtonVisible(boolean visible);
	void setTakePhotoButtonVisible(boolean visible);
	void setAddNewReservationButtonVisible(boolean visible);
	void setContractVesselReturnButtonVisible(boolean visible);
	void setRecieveVesselButtonVisible(boolean visible);
	void setRecieveVesselOnMultipleBerthsButtonVisible(boolean visible);
	void setBerthMaintenanceCommentVisible(boolean visible);
	
	void addLabel(String labelStr);
	void addBerthOwnerInfoView(ProxyData proxyData, VBerthOwner berthOwnerFilterData, OrientationType orientationType);
	void showOwnerInfoView(Long idLastnika);
	void showVesselOwnerInfoView(Long idPlovila);
	/**
	 * The presenter always passes true for saveValuesAfterFileUpload.
	 */
	void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
}
