#!/bin/sh
# Stand-in update server: serves update.xml and its download on 127.0.0.1:8000; point the app at it with -Dwanalarm.update.url=http://127.0.0.1:8000/update.xml
cd "$(dirname "$0")" && exec python3 -m http.server 8000 --bind 127.0.0.1
