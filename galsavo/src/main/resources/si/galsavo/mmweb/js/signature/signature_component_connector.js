// Connector of si.galsavo.mmweb.js.signature.SignatureComponentJS.
window.si_galsavo_mmweb_js_signature_SignatureComponentJS = function() {
	var self = this, element = this.getElement(), pad = null;
	function get() { if (!pad) { pad = mmSignature.create(element); } return pad; }

	this.initSignature = function() { if (pad) { pad.off(); } pad = null; get(); };
	this.resizeCanvas = function() { mmSignature.resize(get()); };
	this.clearSignature = function() { get().clear(); };
	// "OK" when something is drawn.
	this.checkSignature = function() { self.onSignatureCheck(get().isEmpty() ? "EMPTY" : "OK"); };
	this.requestSaveToBase64 = function() { self.onSignatureBase64Ready(get().toDataURL("image/png"), "png"); };
	this.addResizeListener(element, function() { if (pad) { mmSignature.resize(pad); } });
};
