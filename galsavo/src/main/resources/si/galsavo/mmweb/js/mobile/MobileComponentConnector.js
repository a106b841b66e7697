// Connector of si.galsavo.mmweb.js.mobile.MobileComponentJS: asks which native wrapper runs the page and passes
// requestDataJson to it; the wrapper's answers go to handleMobileResponse.
window.si_galsavo_mmweb_js_mobile_MobileComponentJS = function() {
	var self = this;
	var stop = MobileLibrary.onResponse(function(response) { self.handleMobileResponse(response); });

	this.checkMobileInterface = function() { self.handleMobileInterfaceCheckResponse(MobileLibrary.nativeInterface()); };
	this.sendRequest = function() {
		var request = self.getState().requestDataJson;
		if (request) { MobileLibrary.send(request); }
	};
	this.onUnregister = function() { stop(); };
};
