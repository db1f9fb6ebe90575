// The remote designer page: opens the designer through the jnlp: protocol when a handler is installed, else downloads its JNLP file.
var remoteDesigner = {
    start: function( link ) {
        var download = function() { window.location.href = link.href; };
        protocolCheck( link.href.replace( /^http/, 'jnlp' ), download, null, download );
    }
};
