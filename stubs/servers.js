// Stand-ins for the servers that the app talks to and that can't be had here:
// - the app's API: each POST carries the form field token, a JWT signed HS256 with the shared
//   secret; the answer is {"token": JWT} whose payload is the menu, a stock list or the articles
//   from data.json, or {"status":"false","message":...} for a bad or expired token or a list
//   that it holds no data for;
// - the graph data behind Data.getYGRAPH: GET /graph/SYMBOL answers chart JSON of that symbol's
//   timestamps and closes from data.json, or an error object for a symbol it doesn't hold;
// - Firebase's Realtime Database (the npm package firebase-server), holding data.json's ad settings.
// pom.xml starts it with the API port, the Firebase port and the secret; it stops when its parent does.
const http = require('http');
const jwt = require('jsonwebtoken');
const FirebaseServer = require('firebase-server');
const data = require('./data.json');

const [apiPort, firebasePort, secret] = process.argv.slice(2);

function answer(path, token) {
  try {
    jwt.verify(token, secret, {algorithms: ['HS256']});
  } catch (e) {
    return {status: 'false', message: 'invalid token: ' + e.message};
  }
  if (path === 'mainmenu') {
    return {status: 'true', menu: data.menu.map(m => ({...m, api_link: `http://localhost:${apiPort}/${m.api_link}`}))};
  }
  if (path === 'getArticle') return {status: 'true', article: data.articles};
  if (data.stocks[path]) return {status: 'true', stocks: data.stocks[path]};
  return {status: 'false', message: 'no data for ' + path};
}

function chart(symbol) {
  const graph = data.graphs[symbol];
  if (!graph) return {chart: {result: null, error: {code: 'Not Found', description: 'No data found for ' + symbol}}};
  return {chart: {result: [{meta: {symbol}, timestamp: graph.timestamp, indicators: {quote: [{close: graph.close}]}}], error: null}};
}

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    const path = decodeURIComponent(new URL(req.url, 'http://localhost').pathname.slice(1));
    let reply;
    if (req.method === 'GET' && path.startsWith('graph/')) {
      reply = chart(path.slice('graph/'.length));
    } else if (req.method === 'POST') {
      reply = {token: jwt.sign(answer(path, new URLSearchParams(body).get('token')), secret)};
    } else {
      res.writeHead(404);
      return res.end();
    }
    res.writeHead(200, {'Content-Type': 'application/json'});
    res.end(JSON.stringify(reply));
  });
}).listen(Number(apiPort), '127.0.0.1');

new FirebaseServer({port: Number(firebasePort), address: '127.0.0.1'}, `localhost:${firebasePort}`, data.firebase);

const parent = process.ppid;
setInterval(() => {
  try {
    process.kill(parent, 0);
  } catch (e) {
    process.exit(0);
  }
}, 1000);
