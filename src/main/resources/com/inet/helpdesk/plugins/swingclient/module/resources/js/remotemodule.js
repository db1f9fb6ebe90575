// Opens the desktop client through the jnlp: protocol when a handler is installed, else downloads its JNLP file.
document.addEventListener( 'click', function( event ) {
    var link = event.target.closest ? event.target.closest( 'a.remotemodule-start' ) : null;
    if( link ) {
        event.preventDefault();
        var download = function() { window.location.href = link.href; };
        protocolCheck( link.href.replace( /^http/, 'jnlp' ), download, null, download );
    }
} );
