// Starts the designer from the page's download link.
document.addEventListener( 'click', function( event ) {
    var link = event.target.closest ? event.target.closest( 'a.remotedesigner-start' ) : null;
    if( link ) {
        event.preventDefault();
        remoteDesigner.start( link );
    }
} );
